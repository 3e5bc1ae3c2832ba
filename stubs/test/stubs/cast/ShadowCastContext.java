/*
 * Host side of the cast receiver stand-in: a Robolectric shadow of the Cast framework's CastContext
 * (play-services-cast-framework 18.1), named in src/test/resources/robolectric.properties so that every test and the
 * start get it. The real CastContext loads its module from Google Play services, which Robolectric lacks; here
 * CastContext.getSharedInstance(context) answers a CastContext built without it, whose session manager is
 * CastReceiverStandIn's (one per application, as the framework's).
 */
package stubs.cast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionProvider;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(CastContext.class)
public class ShadowCastContext {

    private Context context;

    @Implementation
    protected static CastContext getSharedInstance(Context context) {
        return ReflectionHelpers.callConstructor(CastContext.class, ClassParameter.from(Context.class, context),
                ClassParameter.from(CastOptions.class, null), ClassParameter.from(List.class, null));
    }

    @Implementation
    protected void __constructor__(Context context, CastOptions options, List<SessionProvider> providers) {
        this.context = context;
    }

    @Implementation
    protected SessionManager getSessionManager() {
        return CastReceiverStandIn.sessionManager(context);
    }
}
