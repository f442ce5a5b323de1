package com.alrotor.photoeditor.MagicFrame.activities;

import com.alrotor.photoeditor.PhotoFrame.activities.PhotoframePreviewActivity;

/** The MagicFrame tile's preview: the same screen as PhotoframePreviewActivity. */
public class MagicFramePreviewActivity extends PhotoframePreviewActivity {
}
