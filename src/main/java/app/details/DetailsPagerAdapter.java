/*
 * Pager adapter for a details screen with at most two pages: a description page with categories
 * and description text, and a credits page listing cast by role title. Page positions are
 * recomputed from the current fields on every call. Each setter only stores its value and calls
 * notifyDataSetChanged. Each page's scroll view reports focus changes to an optional
 * FocusListener.
 */
package app.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mnet.player.R;
import com.lanvonex.core.views.CustomViewPager;

import app.util2.StringResolver;

import java.util.List;
import java.util.Map;

public class DetailsPagerAdapter extends PagerAdapter {
  private final StringResolver resourceHelper;
  private CharSequence categories;
  private CharSequence description;
  private Map<String, List<String>> castMembers;
  private final LayoutInflater inflater;

  /**
   * Holds the last focus state computed by the scroll view listener and passed to focusListener.
   */
  private boolean hasFocus = false;

  private ViewPager viewPager;

  private FocusListener focusListener;

  public DetailsPagerAdapter(StringResolver stringResolver, LayoutInflater inflater) {
    this.resourceHelper = stringResolver;
    this.inflater = inflater;
  }

  /**
   * Credits follow the description page: 1 when there is description content, -1 + 1 = 0 when
   * there is none, and -1 when there are no cast entries.
   */
  private int getCreditsPosition() {
    if (castMembers == null || castMembers.isEmpty()) {
      return -1;
    }
    return getDescriptionPosition() + 1;
  }

  private int getDescriptionPosition() {
    // The page exists when either text is non-blank, so categories alone are enough.
    if (resourceHelper.isBlank(description) && resourceHelper.isBlank(categories)) {
      return -1;
    }
    return 0;
  }

  @Override
  public int getCount() {
    // For example, both pages give max(0, 1) + 1 = 2; only credits gives max(-1, 0) + 1 = 1;
    // neither gives max(-1, -1) + 1 = 0.
    return Math.max(getDescriptionPosition(), getCreditsPosition()) + 1;
  }

  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object object) {
    super.setPrimaryItem(container, position, object);

    // Tells a CustomViewPager container which page view is current.
    if (container instanceof CustomViewPager && object instanceof View) {
      ((CustomViewPager) container).setCurrentView((View) object);
    }
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View view = inflater.inflate(R.layout.view_details_pager_item, container, false);
    if (position == getDescriptionPosition()) {
      // Each TextView is filled and made visible only when its value is non-null.
      if (categories != null) {
        TextView categoryTextView = (TextView) view.findViewById(R.id.details_production_year_recall_categories);
        categoryTextView.setText(categories);
        categoryTextView.setVisibility(View.VISIBLE);
      }
      if (description != null) {
        TextView categoryTextView = (TextView) view.findViewById(R.id.details_pager_description);
        categoryTextView.setText(description);
        categoryTextView.setVisibility(View.VISIBLE);
      }
    } else if (position == getCreditsPosition()) {
      LinearLayout row = (LinearLayout) view.findViewById(R.id.details_pager_cast);
      for (String title : castMembers.keySet()) {
        List<String> list = castMembers.get(title);
        // Roles with a null or empty list are skipped, so no header appears without names.
        if (list != null && !list.isEmpty()) {
          //noinspection ResourceType
          LinearLayout creditsLayout = (LinearLayout) inflater.inflate(R.layout.view_details_pager_credits_item, container, false);
          ((TextView) creditsLayout.findViewById(R.id.details_cast_title)).setText(title);

          StringBuilder builder = new StringBuilder();
          for (String value : list) {
            // Every name ends with a newline, so names A and B become "A\nB\n".
            builder.append(value).append("\n");
          }
          ((TextView) creditsLayout.findViewById(R.id.details_cast_content)).setText(builder.toString());
          row.addView(creditsLayout);
        }
      }
    }
    ScrollView scrollView = view.findViewById(R.id.details_scrollview);
    if (scrollView != null) {
      // When this scroll view loses focus and viewPager is set, the state is recomputed from the
      // current page's scroll view before the listener is told.
      scrollView.setOnFocusChangeListener((v, hasFocus) -> {
        DetailsPagerAdapter.this.hasFocus = hasFocus;
        if (!hasFocus && viewPager != null) {
          View childAt = viewPager.getChildAt(viewPager.getCurrentItem());
          if (childAt != null) {
            ScrollView currentScrollView = childAt.findViewById(R.id.details_scrollview);
            if (currentScrollView != null) {
              DetailsPagerAdapter.this.hasFocus = currentScrollView.hasFocus();
            }
          }
        }
        if (focusListener != null) {
          focusListener.onFocusChanged(DetailsPagerAdapter.this.hasFocus);
        }
      });
    }
    // destroyItem removes this same view, and isViewFromObject relies on the returned object being
    // that view.
    container.addView(view);
    return view;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public int getItemPosition(Object object) {
    // POSITION_NONE makes ViewPager rebuild every page on notifyDataSetChanged, which the setters
    // need because page contents and positions depend on the current fields.
    return POSITION_NONE;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    if (position == getDescriptionPosition()) {
      return resourceHelper.getString(R.string.movie_details_tab_description);
    } else if (position == getCreditsPosition()) {
      return resourceHelper.getString(R.string.movie_details_tab_credits);
    }
    return "";
  }

  public void setDescription(CharSequence description) {
    this.description = description;
    notifyDataSetChanged();
  }

  public void setCategories(CharSequence categories) {
    this.categories = categories;
    notifyDataSetChanged();
  }

  public void setCast(Map<String, List<String>> cast) {
    this.castMembers = cast;
    notifyDataSetChanged();
  }

  public interface FocusListener {
    void onFocusChanged(boolean hasFocus);
  }
}
