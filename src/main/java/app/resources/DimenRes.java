/*
 * Groups the motion offset dimension ids under short names so callers can use them without going
 * through R. The class holds only constants and cannot be created.
 */
package app.resources;

import rennenex.hearingspy.hearingsoundamplifier.R;

/**
 * Dimension resource ids of the motion offsets.
 */
public final class DimenRes {
    public static final int fadeStartOffset = R.dimen.motion_fade_start_offset;
    public static final int fadeEndOffset = R.dimen.motion_fade_end_offset;
    public static final int fadeMiddleOffset = R.dimen.motion_fade_middle_offset;
    public static final int slideStartOffset = R.dimen.motion_slide_start_offset;
    public static final int slideEndOffset = R.dimen.motion_slide_end_offset;

    private DimenRes() {
    }
}
