package org.dalsatra.artgle.manage.ui;

import org.dalsatra.artgle.scene.ShowScene;

/**
 * The scene of the frame generate dialog: the frame image in the background layer, the
 * selection (the part cut out as the frame's corner) above it in the main layer, as in
 * a scene window.
 */
public class FrameGenerateScene extends ShowScene {
}
