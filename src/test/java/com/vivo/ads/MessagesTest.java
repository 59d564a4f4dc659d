/*
 * Checks that each message helper reaches the game as one UnityPlayer line: the target, then JSON
 * ending in function receivedAdMsg. The expected lines show the mapping. buyResult gives msgType
 * 10 with a numeric payId, adReward gives msgType 1, adStatus gives msgType 2 with adPlatform 0
 * unless a platform is passed, and adLoadedStatus gives msgType 0.
 */
package com.vivo.ads;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

public class MessagesTest extends GameTestBase {
    @Test
    public void eachMessageReachesTheGameAsJson() throws Exception {
        startGame(false, true);
        ads.buyResult("3", 1);
        // A payId that is not a number sends nothing; the expected list holds only one buy line.
        ads.buyResult("three", 1);
        ads.adReward(2, 1);
        ads.adStatus(1, 1);
        ads.adStatus(2, 5, 0);
        ads.adLoadedStatus(4, 1);
        String to = "SDKSupervisorDemo.ReceiveMessage ";
        String function = ",\"function\":\"receivedAdMsg\"}";
        assertEquals(Arrays.asList(
                to + "{\"msgType\":10,\"adType\":0,\"payId\":3,\"payStatus\":1" + function,
                to + "{\"msgType\":1,\"adType\":2,\"reward\":1" + function,
                to + "{\"msgType\":2,\"adType\":1,\"adPlatform\":0,\"adPlayStatus\":1" + function,
                to + "{\"msgType\":2,\"adType\":2,\"adPlatform\":5,\"adPlayStatus\":0" + function,
                to + "{\"msgType\":0,\"adType\":4,\"hasAd\":1" + function), gameMessages());
    }
}
