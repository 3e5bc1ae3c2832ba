/*
 * Creates the Fragment for a pager position from an AvodVideo, or from an id and a position with
 * an optional content medium.
 */
package app.details;

import androidx.fragment.app.Fragment;

import com.lanvonex.core.model.AvodVideo;

public interface FragmentFactory {
  Fragment createFragment(AvodVideo avodVideo, int pagerPosition);

  Fragment createFragment(String id, long position, String contentMedium, int pagerPosition);

  Fragment createFragment(String id, long position, int pagerPosition);
}
