package com.alrotor.photoeditor.LightFrame.activities;

import com.alrotor.photoeditor.PhotoFrame.activities.PhotoframePreviewActivity;

/** The LightFrame tile's preview: the same screen as PhotoframePreviewActivity. */
public class LigthframePreviewActivity extends PhotoframePreviewActivity {
}
