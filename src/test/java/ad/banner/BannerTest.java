package ad.banner;

import com.calratec.sdk.base.MJSDK;
import com.privozo.number.free.puzzle.matchten.Engine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
  @Test
  public void bannerShown() {
    Engine.start();
    MJSDK.iB(new String[]{"banner"}, 0, 0, 1);
    Engine.idle(6);
    MJSDK.shB();
    Engine.idle(3);
    System.out.println("67=" + Engine.messages(67) + " 70=" + Engine.messages(70));
  }
}
