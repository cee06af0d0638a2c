// Stand-in for PictureSelector's com.luck.picture.lib.engine.ImageEngine: the stand-in picker
// shows no images, so the engine has nothing to do.
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
