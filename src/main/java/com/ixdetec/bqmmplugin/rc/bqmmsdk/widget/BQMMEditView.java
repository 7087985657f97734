/*
 * Shows inline emoji images in an EditText. Whenever characters are inserted, emoji codes are
 * pulled out of the inserted slice and matched through EmojiManager. Older emoji spans in that
 * slice are removed, and each matched code with a guid gets an image span built from a cached or
 * freshly decoded thumbnail. Selection changes widen a selection that cuts into a single emoji
 * span so it covers the whole span. Losing window focus cancels EmojiRequester work for this
 * view's context.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.EditText;

import com.ixdetec.bqmmplugin.rc.baseframe.image.BitmapDecoder;
import com.ixdetec.bqmmplugin.rc.baseframe.utils.DisplayUtil;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.EmojiManager;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.EmojiParser;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.EmojiRequester;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard.SpannableTextHelper;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.BitmapCache;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.emoji.AnimatedEmojiSpan;

import java.util.ArrayList;
import java.util.List;

public class BQMMEditView extends EditText implements MenuItem.OnMenuItemClickListener{

    private Context context;
    private Emoji currentEmoji;
    private List<Emoji> emojiList = new ArrayList<Emoji>();

    private int emojiSize;
    private int textSize;

    public BQMMEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BQMMEditView(Context context) {
        super(context);
        init(context);
    }

    public BQMMEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        this.context = context;
        // A non-positive text size falls back to 10dp. emojiSize is a fixed 100dp, which
        // onTextChanged uses for matched codes that are not small emojis.
        textSize = (int)(getTextSize() <= 0 ? DisplayUtil.dpToPx(10) : getTextSize());
        emojiSize = DisplayUtil.dpToPx(100);
    }

    public Emoji getmEmoji() {
        return currentEmoji;
    }

    public List<Emoji> getmEmojilist() {
        return emojiList;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Routes the menu item's id into the standard text context menu handling, so cut, copy and
        // paste items act as they do in the built-in menu.
        return onTextContextMenuItem(item.getItemId());
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        // A collapsed caret is never adjusted; only a real range can cut into an emoji span.
        if (selStart != selEnd) {
            DrawableEmojiSpan[] spans1 = this.getText().getSpans(selStart, selEnd, DrawableEmojiSpan.class);
            AnimatedEmojiSpan[] spans2 = this.getText().getSpans(selStart, selEnd, AnimatedEmojiSpan.class);
            int len = spans1.length + spans2.length;
            // The selection is widened only when exactly one emoji span, of either kind, overlaps
            // it; zero or several overlapping spans leave the selection as it is.
            if (len > 1 || len == 0) {

            } else {
                // Widen the selection so that a single emoji span is selected whole
                for (DrawableEmojiSpan span : spans1) {
                    int spanStart = getText().getSpanStart(span);
                    int spanEnd = getText().getSpanEnd(span);
                    // For example, with a span over 5..9 and a selection of 7..12, the start moves
                    // to 5; with a selection of 3..7, the end moves to 9.
                    if (spanStart < selStart && spanEnd > selStart) {
                        selStart = spanStart;
                    }
                    if (spanEnd > selEnd && spanStart < selEnd) {
                        selEnd = spanEnd;
                    }
                }
                for (AnimatedEmojiSpan span : spans2) {
                    int spanStart = getText().getSpanStart(span);
                    int spanEnd = getText().getSpanEnd(span);
                    if (spanStart < selStart && spanEnd > selStart) {
                        selStart = spanStart;
                    }
                    if (spanEnd > selEnd && spanStart < selEnd) {
                        selEnd = spanEnd;
                    }
                }
                // The widened range now contains the span, so when this setSelection fires the
                // callback again, the strict comparisons make no further change.
                setSelection(selStart, selEnd);
            }
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {

        // Pure deletions carry no new characters, so no span work is done for them.
        if (lengthAfter != 0) {
            CharSequence insertedText = text.subSequence(start, start + lengthAfter);
            // This local list holds the matches for the inserted slice only; the field with the
            // same name is not touched.
            List<Emoji> emojiList = EmojiManager.getInstance().matchEmojis(EmojiParser.extractEmojiCodes(insertedText.toString()));

            // Spans already inside the inserted range are removed before new ones are added, so
            // replacing or re-inserting text does not stack spans on the same characters.
            DrawableEmojiSpan[] spans = getText().getSpans(start, start + lengthAfter, DrawableEmojiSpan.class);
            for (DrawableEmojiSpan span : spans) {
                getText().removeSpan(span);
            }
            AnimatedEmojiSpan[] animatedSpans = getText().getSpans(start, start + lengthAfter, AnimatedEmojiSpan.class);
            for (AnimatedEmojiSpan span : animatedSpans) {
                getText().removeSpan(span);
            }

            // The split yields Emoji objects and plain pieces in text order, and offset tracks
            // where each piece starts in the full text.
            List<Object> res = EmojiParser.splitWithEmojis(insertedText.toString(), emojiList);
            int offset = start;
            for (int j = 0; j < res.size() ; j++){
                if (res.get(j) instanceof Emoji) {
                    Emoji emoji = (Emoji) res.get(j);
                    int len = emoji.getEmoCode().length();
                    // the code is wrapped in two bracket characters
                    int end = offset + len + 2;
                    // A matched code without a guid gets no image span, but offset still skips
                    // past it.
                    if (emoji.getGuid() != null) {
                        int size = 0;
                        // Small emojis take the current text size so they sit inline with the
                        // text; other items use the 100dp emojiSize.
                        if (emoji.isEmoji()) {
                            size = (int)this.getTextSize();
                        } else {
                            size = emojiSize;
                        }
                        try {
                            Bitmap bitmap = null;
                            // Bitmaps are cached by thumbnail path. On a miss the thumbnail is
                            // decoded at size×size and stored, so later insertions of the same
                            // code skip decoding.
                            bitmap = BitmapCache.getInstance().get(emoji.getPathofThumb());
                            if (bitmap == null) {
                                bitmap = BitmapDecoder.decode(emoji.getPathofThumb(), size, size);
                                BitmapCache.getInstance().put(emoji.getPathofThumb(), bitmap);
                            }
                            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                            drawable.setBounds(0, 0, size, size);
                            ((Spannable) text).setSpan(new DrawableEmojiSpan(drawable), offset, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        } catch (Exception e) {
                            // A failed load leaves that code as plain text, and the loop still
                            // moves on to the next piece.
                            e.printStackTrace();
                        }
                    }
                    offset = end;
                } else {
                    // Plain pieces move offset forward by their own length.
                    offset += res.get(j).toString().length();
                }
            }

            // Runs after the emoji spans are set, over the same inserted range, using this view's
            // paint.
            SpannableTextHelper.updateSpans((Spannable)text, start, start + lengthAfter, getPaint());
        }
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (!hasWindowFocus) {
            // Only losing focus cancels requests; regaining focus starts nothing again.
            EmojiRequester.getInstance().cancel(this.getContext());
        }
    }

    public void setmEmoji(Emoji mEmoji) {
        this.currentEmoji = mEmoji;
    }

    public void setmEmojilist(List<Emoji> emojilist) {
        this.emojiList = emojilist;
    }

}
