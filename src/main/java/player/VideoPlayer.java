/*
 * Contract for a video player that renders into a SurfaceTexture, reports through a
 * PlayerCallback, and exposes prepare, pause, reset and release calls.
 */
package player;

import android.graphics.SurfaceTexture;

public interface VideoPlayer {

    void setAdapter(com.ixlador.framework.base.list.multitype.PlayerCallback adapter);

    void setSurfaceTexture(SurfaceTexture surfaceTexture);

    SurfaceTexture getSurfaceTexture();

    void prepare();

    void setDataSource(String path, SurfaceTexture surfaceTexture);

    void pause();

    void release();

    void reset();
}
