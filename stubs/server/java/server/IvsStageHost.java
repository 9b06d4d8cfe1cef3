// Stand-in for the Amazon IVS real-time stage host and the broadcast SDK's native library (not to be had here): a Robolectric
// shadow of Stage's native methods. A join connects, makes the local participant (who
// may publish and subscribe) and answers a publish with PUBLISHED, through Stage's own callbacks, as the native side does.
package server;

import android.content.Context;
import com.amazonaws.ivs.broadcast.BroadcastException;
import com.amazonaws.ivs.broadcast.ParticipantInfo;
import com.amazonaws.ivs.broadcast.Stage;
import com.amazonaws.ivs.broadcast.StageConfiguration;
import java.util.EnumSet;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(Stage.class)
public class IvsStageHost {
    @RealObject private Stage stage;
    /** The token of the last join. */
    public static String joinedToken;

    @Implementation
    protected long instantiate(Context context, String userAgent, StageConfiguration configuration, String logLevel) {
        return 1L;
    }

    @Implementation
    protected void joinImpl(long handle, String token) {
        joinedToken = token;
        call("onConnectionStateChanged", Stage.ConnectionState.CONNECTING, null);
        call("onConnectionStateChanged", Stage.ConnectionState.CONNECTED, null);
        ReflectionHelpers.callInstanceMethod(stage, "onJoinedStage", ClassParameter.from(ParticipantInfo.class,
                new ParticipantInfo("local-1", true, EnumSet.allOf(ParticipantInfo.Capabilities.class))));
    }

    @Implementation
    protected boolean publishImpl(long handle) {
        ReflectionHelpers.callInstanceMethod(stage, "onPublishStateChanged",
                ClassParameter.from(Stage.PublishState.class, Stage.PublishState.PUBLISHED));
        return true;
    }

    @Implementation
    protected void unpublishImpl(long handle) {
        ReflectionHelpers.callInstanceMethod(stage, "onPublishStateChanged",
                ClassParameter.from(Stage.PublishState.class, Stage.PublishState.NOT_PUBLISHED));
    }

    @Implementation
    protected void leaveImpl(long handle) {
        call("onConnectionStateChanged", Stage.ConnectionState.DISCONNECTED, null);
    }

    private void call(String method, Stage.ConnectionState state, BroadcastException exception) {
        ReflectionHelpers.callInstanceMethod(stage, method, ClassParameter.from(Stage.ConnectionState.class, state),
                ClassParameter.from(BroadcastException.class, exception));
    }
}
