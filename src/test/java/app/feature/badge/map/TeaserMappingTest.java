/*
 * Logs in against the server, opens the VOD drawer screen and reads the teaser list straight from
 * the carousel adapter, so the mapped models are checked without scrolling or binding rows. The
 * list must hold six teasers in server order, and each checked index is cast to the model class
 * its type should map to. A wrong mapping therefore fails with a ClassCastException rather than an
 * assertion message.
 */
package app.feature.badge.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.ServerTest;

import app.base.ViewIds;
import app.collection.action.NoAction;
import app.collection.action.OpenAvodDetails;
import app.collection.action.OpenSeriesDetails;
import app.collection.action.OpenVodMovieDetails;
import app.collection.action.OpenVodSeriesDetails;
import app.collection.action.PlayAvod;
import app.hub.teaser.model.AvodTeaser;
import app.hub.teaser.model.SeriesTeaser;
import app.hub.teaser.model.TeaserModel;
import app.hub.teaser.model.VodMovieTeaser;
import app.hub.teaser.model.VodSeriesTeaser;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each teasable type of the server's "Films" collection becomes its teaser model with the actions a tap runs. */
@RunWith(RobolectricTestRunner.class)
public class TeaserMappingTest extends ServerTest {

    @Test
    @SuppressWarnings("unchecked")
    public void eachTeasableTypeGetsItsModelAndActions() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        Fragment vod = LoggedInStart.open(activity, DrawerItem.VOD);
        RecyclerView carousel = vod.getView().findViewById(ViewIds.carouselRecyclerview);
        List<TeaserModel> teasers = ((ListAdapter<TeaserModel, ?>) carousel.getAdapter()).getCurrentList();
        // The index lookups below depend on this exact count and order; index 1 is not checked.
        assertEquals(6, teasers.size());

        // a TVOD film has no model of its own
        assertEquals(TeaserModel.class, teasers.get(0).getClass());
        assertEquals("The Demo Film", teasers.get(0).getTitle());

        // An AVOD teaser plays directly as its primary action and opens its details as the
        // secondary one.
        AvodTeaser avod = (AvodTeaser) teasers.get(2);
        assertEquals("Free Clip", avod.getTitle());
        assertTrue(avod.getActionsViewState().getPrimaryAction() instanceof PlayAvod);
        assertTrue(avod.getActionsViewState().getSecondaryAction() instanceof OpenAvodDetails);

        // not ordered and no subscription: no play action, the details open instead
        VodMovieTeaser movie = (VodMovieTeaser) teasers.get(3);
        assertEquals(NoAction.INSTANCE, movie.getActionsViewState().getPrimaryAction());
        assertEquals("vm-1", ((OpenVodMovieDetails) movie.getActionsViewState().getSecondaryAction()).getVodMovie().getId());

        SeriesTeaser series = (SeriesTeaser) teasers.get(4);
        // OpenSeriesDetails is compared by equality, so all three of its values must match what
        // the series maps to.
        assertEquals(new OpenSeriesDetails(503, "kids1", false), series.getActionsViewState().getPrimaryAction());

        // a VOD series opens its details (from its first season)
        VodSeriesTeaser vodSeries = (VodSeriesTeaser) teasers.get(5);
        assertEquals("Demo Series", vodSeries.getTitle());
        assertEquals("vs-1", ((OpenVodSeriesDetails) vodSeries.getActionsViewState().getPrimaryAction()).getVodSeries().getId());
    }
}
