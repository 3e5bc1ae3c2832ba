/*
 * Animates view bounds and transform changes together as one transition set, each child lasting
 * 200 ms.
 */
package com.lanvonex.mobile.image;

import android.annotation.TargetApi;
import android.os.Build;
import android.transition.ChangeBounds;
import android.transition.ChangeTransform;
import android.transition.TransitionSet;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class BoundsTransitionSet extends TransitionSet {

  public BoundsTransitionSet() {
    initTransitions();
  }

  private void initTransitions() {
    // Together ordering overlaps both 200 ms children instead of chaining them into 400 ms.
    setOrdering(ORDERING_TOGETHER);
    addTransition(new ChangeBounds().setDuration(200)).addTransition(new ChangeTransform().setDuration(200));
  }
}
