package com.alrotor.photoeditor.Typography.activities;

import com.alrotor.photoeditor.PhotoFrame.activities.PhotoframePreviewActivity;

/** The Typography tile's preview: the same screen as PhotoframePreviewActivity. */
public class typoPreviewActivity extends PhotoframePreviewActivity {
}
