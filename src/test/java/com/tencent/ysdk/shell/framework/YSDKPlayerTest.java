/*
 * Checks that YSDKPlayer gives the nickname and picture URL only while the signed-in open id is
 * the one they were set for. It also checks that it loads the picture into an ImageView and that
 * logout clears the name. signIn puts a login record into UserApi, and the player compares its
 * stored open id against it.
 */
package com.tencent.ysdk.shell.framework;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.tencent.ysdk.StubBackend;
import com.tencent.ysdk.example.MainActivity;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.shell.module.user.UserApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class YSDKPlayerTest {

    /**
     * Only open_id is filled in, which is enough for the player's comparisons here.
     */
    private static void signIn(String openId) {
        UserLoginRet ret = new UserLoginRet();
        ret.open_id = openId;
        UserApi.getInstance().setLoginRecord(ret);
    }

    @Test
    public void theSignedInPlayerHasANameAndAPicture() throws Exception {
        File picture = File.createTempFile("head", ".png");
        // A 3 by 2 PNG, so the width of 3 checked below shows this very file was decoded, not some
        // placeholder.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", picture);
        String url = picture.toURI().toString();
        signIn("openA");
        YSDKPlayer.getInstance().setPlayerInfo("openA", "Ann", url);
        assertEquals("Ann", YSDKPlayer.getInstance().getNickname());
        assertEquals(url, YSDKPlayer.getInstance().getPictureUrl("openA"));

        ImageView img = new ImageView(RuntimeEnvironment.getApplication());
        // Makes the ImageView the activity's content so it is attached to a window while the
        // picture loads.
        Robolectric.buildActivity(MainActivity.class).setup().get().setContentView(img);
        YSDKPlayer.getInstance().setHeadBitmapToImgView(img);
        // The picture is set later rather than inside the call, so the test polls until a drawable
        // appears.
        StubBackend.await(() -> img.getDrawable() != null);
        assertEquals(3, ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth());

        YSDKPlayer.getInstance().logout();
        assertEquals("", YSDKPlayer.getInstance().getNickname());
    }

    @Test
    public void anotherPlayersInfoIsNotShown() {
        // Info stored for openA with openB signed in gives empty strings, not null and not Ann's
        // values.
        YSDKPlayer.getInstance().setPlayerInfo("openA", "Ann", "file:/nowhere.png");
        signIn("openB");
        assertEquals("", YSDKPlayer.getInstance().getNickname());
        assertEquals("", YSDKPlayer.getInstance().getPictureUrl("openB"));
    }
}
