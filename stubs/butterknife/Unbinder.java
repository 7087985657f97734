// Stand-in for ButterKnife 8.x's Unbinder (com.jakewharton:butterknife): what bind() returns; unbind() clears
// the bound fields and listeners again.
package butterknife;

public interface Unbinder {
    void unbind();

    /** Returned when the target has no binder: nothing to undo. */
    Unbinder EMPTY = new Unbinder() {
        @Override
        public void unbind() {
        }
    };
}
