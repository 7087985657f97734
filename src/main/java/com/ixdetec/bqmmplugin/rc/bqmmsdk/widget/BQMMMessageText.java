/*
 * Displays an emoji message whose content is a JSON array of [text, type] entries, where type "1"
 * is a small emoji and "2" is a sticker. setContent wraps the entries in an EmojiMessage and
 * refreshes only when the content hash changes. A refresh draws placeholder spans and posts
 * message 113 after 50 ms; unless the view is scrolling, it then asks EmojiRequester for the
 * remote data, passing an EmojiCallback that carries message 112. A parsed list is turned into
 * animated spans, or into failure images when it is empty. A static table keyed by content hash
 * lets refreshIfCurrent refresh each message only once until it is rendered or fails. Animations
 * stop on every setText, detach and hide, and start again on attach, on becoming visible, and
 * after setText while attached.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.ixdetec.bqmmplugin.rc.baseframe.utils.Logger;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.EmojiParser;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.EmojiRequester;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard.SpannableTextHelper;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.emoji.AnimatableDrawable;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.emoji.AnimatedEmojiSpan;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.emoji.EmojiSizeHolder;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.emoji.SpanCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class BQMMMessageText extends TextView implements EmojiPathListener {

    public BQMMMessageText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Static, so it is shared by every instance. A hash present here means a refreshIfCurrent call
     * for that content has already refreshed and is still pending render.
     */
    private static SparseArray<Boolean> handledMessages = new SparseArray<Boolean>();

    EmojiMessage content;
    /**
     * Sticker size defaults to 120 px; an emojiSize of -1 or less means small emojis follow the
     * text size.
     */
    private int stickerSize = 120;
    private int emojiSize = -1;

    private Drawable loadingDrawable;

    private Boolean attached = false;
    private boolean scrolling = false;

    List<DrawableEmojiSpan> imageSpans = new ArrayList<DrawableEmojiSpan>();

    private Boolean disableEmojiDetail = false;

    final Handler msgHandler = new MessageHandler(this);
    private EmojiSizeHolder sizeHolder;
    private EmojiClickHelper clickHelper;

    /**
     * Animatable drawables get an AnimatedEmojiSpan tied back to this view through SpanCallback;
     * any other drawable gets a static DrawableEmojiSpan.
     */
    private Object createSpan(Drawable drawable) {
        Object span = null;
        if (drawable instanceof AnimatableDrawable) {
            span = new AnimatedEmojiSpan(drawable, new SpanCallback(this));
        } else {
            span = new DrawableEmojiSpan(drawable);
        }
        return span;
    }

    private void forgetMessage(int hashCode) {
        handledMessages.remove(hashCode);
    }

    /**
     * Each entry's text is appended and, for type "1" or "2", covered with a span that uses the
     * drawable for that type. Every span of one type shares a single drawable instance and its
     * bounds. For example, [["ab","1"],["cd","x"]] gives "abcd", with a span over 0..2 and "cd"
     * left as plain text.
     */
    private void renderEmojiCodes(Drawable emojiDrawable, Drawable stickerDrawable) {
        imageSpans.clear();
        SpannableStringBuilder spb = new SpannableStringBuilder();
        JSONArray emojiCodes = content.getCodes();
        // A positive emojiSize wins; otherwise small emojis are sized to the current text size.
        if(emojiSize>0) {
            emojiDrawable.setBounds(0, 0, emojiSize, emojiSize);
        } else{
            emojiDrawable.setBounds(0 , 0, (int)this.getTextSize(), (int)this.getTextSize());
        }
        stickerDrawable.setBounds(0,0,stickerSize,stickerSize);

        try {
            for (int i = 0; i < emojiCodes.length(); i++) {
                JSONArray emojiCode = emojiCodes.getJSONArray(i);
                spb.append(emojiCode.get(0).toString());
                String type = emojiCode.getString(1);
                if (TextUtils.equals(type, "1")) {
                    spb.setSpan(createSpan(emojiDrawable), spb.length() - emojiCode.get(0).toString().length(), spb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (TextUtils.equals(type, "2")) {
                    spb.setSpan(createSpan(stickerDrawable), spb.length() - emojiCode.get(0).toString().length(), spb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (JSONException e) {
            // On a malformed entry the loop stops, but the text built so far is still set below.
            Logger.log("JSONException when getMsgEmojiCodes");
        }

        this.setText(spb);
    }

    /**
     * Reads the code entry at the same index as the list piece. It returns "smallEmoji" for "1",
     * "bigEmoji" for "2", and "textType" when the codes are null or empty, the index is past the
     * end, or the type matches neither.
     */
    private String getEmojiType(int idx) throws JSONException {
        String type = "textType";
        JSONArray localcodes = content.getCodes();
        if (localcodes != null && localcodes.length() > 0 && localcodes.length() > idx) {
            JSONArray codes = localcodes.getJSONArray(idx);
            if (codes.get(1).equals("1")) {
                type = "smallEmoji";
            } else if (codes.get(1).equals("2")) {
                type = "bigEmoji";
            }
        }
        return type;
    }

    /**
     * Turns a parsed list into text: each Emoji becomes "[code]" with a span over it, and every
     * other piece is appended as plain text.
     */
    private void renderEmojiList(List<Object> emojiList) {
        imageSpans.clear();
        SpannableStringBuilder spb = new SpannableStringBuilder();

        for (int i = 0; i < emojiList.size(); i++) {
            if (emojiList.get(i) instanceof Emoji) {
                Emoji emoji = (Emoji) emojiList.get(i);
                // Only a message made of exactly one item, with emoji detail enabled, gives the
                // click helper a code to act on.
                if (emojiList.size() == 1 && !getmDisableEmojiDetail()) {
                    clickHelper.setCode(emoji.getEmoCode());
                }

                String simpleCode = "[" + emoji.getEmoCode() + "]";
                spb.append(simpleCode);

                int emosize;
                if (this.emojiSize > 0) {
                    emosize = this.emojiSize;
                } else {
                    emosize = (int) this.getTextSize();
                }

                // An emoji that has both a guid and an image path gets an animatable drawable and
                // makes the view clickable. Anything else falls back to the default failure image,
                // when that resource exists.
                if (!TextUtils.isEmpty(emoji.getGuid()) && !TextUtils.isEmpty(emoji.getPathofImage())) {
                    clickHelper.clickable = true;

                    // The content hash is handed over as a decimal string, the same form
                    // refreshIfCurrent parses back to an int.
                    AnimatableDrawable drawable = new AnimatableDrawable(emoji, String.valueOf(content.hashCode()), emosize, stickerSize, this);

                    spb.setSpan(new AnimatedEmojiSpan(drawable, new SpanCallback(this)), spb.length() - simpleCode.length(), spb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    Drawable defaultErrorDrawable = ResourceHelper.getDrawable("bqmm_emoji_eo_fail_default",null);
                    if(defaultErrorDrawable != null){
                        String emoType;
                        try {
                            emoType = getEmojiType(i);
                        } catch (JSONException e) {
                            emoType = "smallEmoji";
                            e.printStackTrace();
                        }

                        // A "textType" result sets no bounds, so the failure drawable keeps
                        // whatever bounds it already had.
                        if (emoType.equals("smallEmoji")){
                            defaultErrorDrawable.setBounds(0,0,emosize,emosize);
                        }else if (emoType.equals("bigEmoji")) {
                            defaultErrorDrawable.setBounds(0,0,stickerSize,stickerSize);
                        }

                        ImageSpan imageSpan = new ImageSpan(defaultErrorDrawable);
                        spb.setSpan(imageSpan, spb.length() - simpleCode.length(), spb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } else {
                spb.append(emojiList.get(i).toString());
            }
        }

        // Clearing the hash lets a later refreshIfCurrent call for this content refresh it again.
        forgetMessage(content.hashCode());
        this.setText(spb);
    }

    private void startAnimating() {
        AnimatedEmojiSpan[] spans = findAnimatedSpans(this.getText());
        if (spans != null) {
            startAnimations(spans);
        }
    }

    private void startAnimations(AnimatedEmojiSpan[] spans) {
        for (AnimatedEmojiSpan span : spans) {
            span.start();
        }
    }

    private void stopAnimating() {
        AnimatedEmojiSpan[] spans = findAnimatedSpans(this.getText());
        if (spans != null) {
            stopAnimations(spans);
        }
    }

    private void stopAnimations(AnimatedEmojiSpan[] spans) {
        for (AnimatedEmojiSpan span : spans) {
            span.stop();
        }
    }

    /**
     * Returns null for text that is not Spanned, and callers skip it in that case.
     */
    private AnimatedEmojiSpan[] findAnimatedSpans(CharSequence s) {
        if (s instanceof Spanned) {
            Spanned spanned = (Spanned) s;
            return spanned.getSpans(0, spanned.length(), AnimatedEmojiSpan.class);
        }
        return null;
    }

    /**
     * arg1 carries the content hash, so content must be set before this is called.
     */
    private Message createMessage(int what) {
        Message msg = new Message();
        msg.what = what;
        msg.arg1 = content.hashCode();
        return msg;
    }

    final Handler getMsgHandler() {
        return msgHandler;
    }

    private void loadRemote() {
        // Content without a URL is shown directly as plain text and no request is made.
        if (this.content.getUrl() != null) {
            Message msg = createMessage(112);
            String url = this.content.requestKey;
            EmojiRequester.getInstance().requestEmoji(this.content.getUrl(), new EmojiCallback(this, msg, url));
        } else {
            this.setText(content.getText());
        }
    }

    /**
     * The click code is cleared and placeholders are drawn before any request goes out. While
     * scrolling, the placeholders stay until a later refresh runs with scrolling off.
     */
    private void refresh() {
        clickHelper.setCode(null);
        showLoading();
        if (!scrolling) {
            loadRemote();
        }
    }

    private void showLoading() {
        // sizeHolder is passed as the sticker drawable, so sticker placeholders take their size
        // from it while small emojis show the loading drawable.
        renderEmojiCodes(loadingDrawable, sizeHolder);
        this.getMsgHandler().sendMessageDelayed(createMessage(113), 50);
    }

    private void showLoadFailed() {
        Drawable defaultDrawable = ResourceHelper.getDrawable("bqmm_emoji_eo_fail_default", null);
        Drawable failDrawable = ResourceHelper.getDrawable("bqmm_emoji_loadfail", null);
        // Small emojis show the default failure image and stickers show the load-failure image.
        renderEmojiCodes(defaultDrawable, failDrawable);
        // Forgetting the hash lets a later refreshIfCurrent call retry this content.
        forgetMessage(content.hashCode());
        this.getMsgHandler().sendMessage(createMessage(113));
    }

    /**
     * A null or empty list counts as a failed load.
     */
    private void setEmojiContent(List<Object> emojiList) {
        if (emojiList == null || emojiList.size() == 0) {
            showLoadFailed();
        } else {
            renderEmojiList(emojiList);
        }
    }

    public BQMMMessageText(Context context) {
        this(context, null);
    }

    /**
     * The click helper is registered through super, because this class's own setOnClickListener
     * only passes listeners on to the helper. sizeHolder starts from the stickerSize in effect at
     * construction time.
     */
    public BQMMMessageText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        attached = false;
        clickHelper = new EmojiClickHelper(context);
        loadingDrawable = ResourceHelper.getDrawable("bqmm_emoji_loading", null);
        sizeHolder = new EmojiSizeHolder(stickerSize);
        super.setOnClickListener(clickHelper);
    }

    public void markLoaded() {
        clickHelper.enabled = true;
    }

    /**
     * Wraps a single code as a type "2" entry, so it is shown as one sticker.
     */
    public void setSingleEmoji(Emoji emoji) {
        JSONArray ec = new JSONArray();
        ec.put(emoji.getEmoCode());
        ec.put("2");
        JSONArray emojiCodes = new JSONArray();
        emojiCodes.put(ec);
        setEmojiCodes(emojiCodes);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        clickHelper.setListener(l);
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    @Override
    public void refreshIfCurrent(String hashCode) {
        try {
            int msgHashCode = Integer.parseInt(hashCode);
            // A refresh runs only when the hash matches the current content and no earlier call
            // has already handled it; the hash is then marked handled. A non-numeric hash is
            // ignored.
            if (this.content != null && msgHashCode == this.content.hashCode() && handledMessages.get(msgHashCode) == null) {
                this.refresh();
                handledMessages.put(msgHashCode, true);
            }
        } catch (NumberFormatException e) {
        }
    }

    public void setContent(String emojitype, String code, JSONArray emojiCode) {
        EmojiMessage prevMsg = content;
        // If the JSON cannot be parsed, the method returns early, so the previous content stays in
        // place.
        try {
            content = new EmojiMessage(BQMMMessageText.this, emojitype, code, emojiCode);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Setting content with the same hash again does not reload it.
        if (prevMsg == null || content.hashCode() != prevMsg.hashCode()) {
            this.refresh();
        }
    }

    public void setEmojiCodes(JSONArray emojiCodes) {
        // Passes the content id from EmojiParser and the fixed value "facetype" to setContent, in
        // that order.
        setContent(EmojiParser.contentId(emojiCodes), "facetype", emojiCodes);
    }

    public void setDisableEmojiDetail(Boolean b) {
        this.disableEmojiDetail = b;
    }

    public Boolean getmDisableEmojiDetail() {
        return this.disableEmojiDetail;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        Log.d("BQMMMessageText", "onAttachedToWindow: ");
        startAnimating();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        Log.d("BQMMMessageText", "onDetachedFromWindow: ");
        stopAnimating();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Hiding stops the animated spans and showing starts them again; any other visibility
        // value changes nothing.
        switch (visibility) {
            case GONE:
            case INVISIBLE:
                stopAnimating();
                break;
            case VISIBLE:
                startAnimating();
                break;
        }
    }

    /**
     * Set size of emoji picture
     *
     * @param sizePixel
     * @deprecated @see #setStickerSize;
     */
    @Deprecated
    public void setBigEmojiShowSize(int sizePixel) {
        this.setStickerSize(sizePixel);
    }

    /**
     * Set size of emoji
     *
     * @param emojiSize
     */
    public void setEmojiSize(int emojiSize) {
        this.emojiSize = emojiSize;
        // Mirrored into sizeHolder so placeholders match. Spans already drawn keep their old
        // bounds until the next render.
        this.sizeHolder.setEmojiSize(emojiSize);
    }

    /**
     * Set size of emoji
     *
     * @param sizePixel
     * @deprecated @see #setEmojiSize;
     */
    @Deprecated
    public void setSmallEmojiShowSize(int sizePixel) {
        this.setEmojiSize(sizePixel);
    }

    /**
     * Set size of emoji picture
     *
     * @param stickerSize
     */
    public void setStickerSize(int stickerSize) {
        this.stickerSize = stickerSize;
        // Mirrored into sizeHolder; like emojiSize, this only affects later renders.
        this.sizeHolder.setStickerSize(stickerSize);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Every text change first stops the old spans' animations, including changes made by the
        // render methods.
        stopAnimating();
        if (text instanceof Spannable) {
            Spannable spb = (Spannable) text;
            SpannableTextHelper.updateSpans(spb, 0, spb.length(), getPaint());
            super.setText(spb, type);
        } else {
            // Plain text is wrapped in a SpannableString so the span update always works on a
            // Spannable.
            SpannableString spb = new SpannableString(text);
            SpannableTextHelper.updateSpans(spb, 0, spb.length(), getPaint());
            super.setText(spb, type);
        }
        // TextView's constructor can call setText before this class's field initializers have run,
        // while attached is still null; the null check covers that case.
        if (attached != null && attached) {
            startAnimating();
        }
    }

}
