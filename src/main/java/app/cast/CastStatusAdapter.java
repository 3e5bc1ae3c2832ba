/*
 * Implements CastStatus by mapping each query onto CastStateManager. Connected means ready to
 * cast, and casting reports hasMultipleSessions. Active is true when the manager is connected or
 * its session is ready.
 */
package app.cast;

import com.lanvonex.mobile.cast.CastStateManager;

public class CastStatusAdapter implements CastStatus {

  private final CastStateManager castSession;

  public CastStatusAdapter(CastStateManager castSession) {
    this.castSession = castSession;
  }

  @Override
  public boolean isConnected() {
    return castSession.isReadyToCast();
  }

  @Override
  public boolean isCasting() {
    return castSession.hasMultipleSessions();
  }

  @Override
  public boolean isActive() {
    return castSession.isConnected() || castSession.isSessionReady();
  }
}
