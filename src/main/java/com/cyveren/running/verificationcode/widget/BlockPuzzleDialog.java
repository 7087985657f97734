/*
 * Runs one slider-puzzle round trip at a time. onCreate wires the views and starts loadCaptcha,
 * and loadCaptcha keeps the seek bar disabled until showCaptcha has a puzzle. showCaptcha stores
 * the token, key and both bitmaps, which check and encrypt later read. Letting go of the slider
 * calls check with a 0–1 fraction, and its reply either hands the verification to the listener or
 * starts a fresh loadCaptcha. dismiss drops any request still pending.
 */
package com.cyveren.running.verificationcode.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.net.RetrofitClient;
import com.cyveren.running.verificationcode.model.CaptchaGetIt;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The slider puzzle shown before an SMS code is sent. The puzzle comes from the captcha service;
 * the user slides the piece into the hole, and the position is sent back for checking. When the
 * service accepts it, the listener gets the verification ("token---point", encrypted with the
 * puzzle's key when it has one) to send along with the phone number, and the dialog closes. A
 * wrong answer brings a new puzzle.
 */
public class BlockPuzzleDialog extends Dialog {
    /**
     * Sent as captchaType in both the fetch and the check request.
     */
    private static final String CAPTCHA_TYPE = "blockPuzzle";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public interface OnResultsListener {
        void onResultsClick(String result);
    }

    /**
     * Holds the fetch and check subscriptions so that dismiss can drop them, and a late reply then
     * never touches the views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private OnResultsListener onResultsListener;
    private ImageView ivBackground;
    private ImageView ivBlock;
    private SeekBar seekBar;
    private TextView tvTips;
    /**
     * The four fields below come from the last puzzle shown. check needs both bitmaps, and encrypt
     * needs secretKey.
     */
    private Bitmap background;
    private Bitmap block;
    private String token;
    private String secretKey;

    public BlockPuzzleDialog(Context context) {
        super(context);
    }

    public void setOnResultsListener(OnResultsListener onResultsListener) {
        this.onResultsListener = onResultsListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_block_puzzle);
        ivBackground = (ImageView) findViewById(R.id.iv_bg);
        ivBlock = (ImageView) findViewById(R.id.iv_block);
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        findViewById(R.id.iv_refresh).setOnClickListener(v -> loadCaptcha());
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // The on-screen travel is the background width minus the piece width. With a 300px
                // background, a 60px piece and max 100, progress 50 moves the piece 120px.
                float room = ivBackground.getWidth() - ivBlock.getWidth();
                ivBlock.setTranslationX(room * progress / bar.getMax());
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // A fraction rather than view pixels, so check can map it onto the bitmap's own
                // width.
                check(bar.getProgress() / (float) bar.getMax());
            }
        });
        loadCaptcha();
    }

    private void loadCaptcha() {
        // The bar is reset and disabled until a puzzle arrives, so no check can run without one.
        seekBar.setProgress(0);
        seekBar.setEnabled(false);
        tvTips.setText("向右拖动滑块填充拼图");
        RequestBody body = RequestBody.create(JSON, "{\"captchaType\":\"" + CAPTCHA_TYPE + "\"}");
        disposables.add(RetrofitClient.getInstance().getApi().getAsync(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // On a non-success code or no data, the service message is shown and the bar
                    // stays disabled.
                    if (response.isSuccess() && response.getRepData() != null) {
                        showCaptcha(response.getRepData());
                    } else {
                        tvTips.setText(response.getRepMsg());
                    }
                }, throwable -> tvTips.setText("加载失败，请点击刷新")));
    }

    private void showCaptcha(CaptchaGetIt captcha) {
        token = captcha.getToken();
        secretKey = captcha.getSecretKey();
        // decode gives null for missing or undecodable data.
        background = decode(captcha.getOriginalImageBase64());
        block = decode(captcha.getJigsawImageBase64());
        ivBackground.setImageBitmap(background);
        ivBlock.setImageBitmap(block);
        // Sliding is allowed only when both images decoded.
        seekBar.setEnabled(background != null && block != null);
    }

    private static Bitmap decode(String base64) {
        if (base64 == null) {
            return null;
        }
        // Text up to the first comma is dropped, as with a data-URI prefix.
        int comma = base64.indexOf(',');
        byte[] bytes = Base64.decode(comma >= 0 ? base64.substring(comma + 1) : base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Sends where the piece was let go, in the puzzle picture's own pixels. */
    private void check(float fraction) {
        if (background == null || block == null) {
            return;
        }
        // In bitmap pixels: with fraction 0.5, a 310px background and a 47px piece, x is 131.5.
        float x = fraction * (background.getWidth() - block.getWidth());
        // Locale.US keeps the decimal point a dot, giving for example {"x":131.5,"y":5.0}.
        final String pointJson = String.format(Locale.US, "{\"x\":%.1f,\"y\":5.0}", x);
        JSONObject json = new JSONObject();
        try {
            json.put("captchaType", CAPTCHA_TYPE);
            json.put("pointJson", encrypt(pointJson));
            json.put("token", token);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // Disabled while the check is in flight, so a second release can't send another.
        seekBar.setEnabled(false);
        RequestBody body = RequestBody.create(JSON, json.toString());
        disposables.add(RetrofitClient.getInstance().getApi().checkAsync(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Success needs the code, the data and its result flag to agree.
                    if (response.isSuccess() && response.getRepData() != null && response.getRepData().isResult()) {
                        tvTips.setText("验证成功");
                        // The same key protects the verification, built from the token and the
                        // unencrypted point text.
                        String verification = encrypt(token + "---" + pointJson);
                        dismiss();
                        if (onResultsListener != null) {
                            onResultsListener.onResultsClick(verification);
                        }
                    } else {
                        tvTips.setText("验证失败");
                        // A rejected or failed check loads a new puzzle, which also resets the
                        // bar.
                        loadCaptcha();
                    }
                }, throwable -> {
                    tvTips.setText("验证失败");
                    loadCaptcha();
                }));
    }

    /** AES (ECB, PKCS5 padding) with the puzzle's key, Base64; the text as it is when there is no key. */
    private String encrypt(String text) {
        // With no key, both the point and the verification go as plain text.
        if (secretKey == null || secretKey.isEmpty()) {
            return text;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key is the UTF-8 bytes of secretKey. A length AES does not accept makes init
            // throw, which surfaces as IllegalStateException.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "AES"));
            // NO_WRAP keeps line breaks out of the JSON value.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("captcha key unusable", e);
        }
    }

    @Override
    public void dismiss() {
        // clear disposes the pending requests but leaves the container usable for later adds.
        disposables.clear();
        super.dismiss();
    }
}
