package galdavo.camera.views;

import android.view.View;
import android.view.ViewGroup;

/**
 * Turns a view's measure specs into ones that keep a width:height ratio: the side the layout leaves
 * open (wrap_content or 0) is made exactly as long as the ratio asks of the other side, within what
 * the parent allows.
 */
public class RatioMeasure {

    /** The width and height specs, read and written in place. */
    public static class MeasureSpecs {
        public int widthSpec;
        public int heightSpec;
    }

    /**
     * ratio is width over height; widthPadding and heightPadding are the view's own padding, which
     * stays outside the ratio. Nothing changes for a ratio of 0 or less, without layout params, or
     * when the layout fixes both sides.
     */
    public static void adjust(MeasureSpecs spec, float ratio, ViewGroup.LayoutParams layoutParams,
            int widthPadding, int heightPadding) {
        if (ratio <= 0 || layoutParams == null) {
            return;
        }
        if (isOpen(layoutParams.height)) {
            int width = View.MeasureSpec.getSize(spec.widthSpec);
            int height = (int) ((width - widthPadding) / ratio + heightPadding);
            spec.heightSpec = View.MeasureSpec.makeMeasureSpec(View.resolveSize(height, spec.heightSpec),
                    View.MeasureSpec.EXACTLY);
        } else if (isOpen(layoutParams.width)) {
            int height = View.MeasureSpec.getSize(spec.heightSpec);
            int width = (int) ((height - heightPadding) * ratio + widthPadding);
            spec.widthSpec = View.MeasureSpec.makeMeasureSpec(View.resolveSize(width, spec.widthSpec),
                    View.MeasureSpec.EXACTLY);
        }
    }

    private static boolean isOpen(int size) {
        return size == 0 || size == ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
