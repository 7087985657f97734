package galdavo.camera.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A recorded video made of parts, one a take; MovieStartButton draws the summed length of the parts.
 */
public class MediaObject {
    private final List<MediaPart> mediaParts = new ArrayList<>();

    /** The parts in the order they were recorded; a new take is added to this list. */
    public List<MediaPart> getMedaParts() {
        return mediaParts;
    }

    /** One take. */
    public static class MediaPart {
        /** Length in milliseconds. */
        private final int duration;

        public MediaPart(int duration) {
            this.duration = duration;
        }

        public int getDuration() {
            return duration;
        }
    }
}
