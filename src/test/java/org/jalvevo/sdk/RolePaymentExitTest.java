package org.jalvevo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.quicksdk.QuickSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RolePaymentExitTest {

    /**
     * String.format fills %d with the dataType. The numbers here reach GameRoleInfo as strings,
     * for example serverID 3 as "3".
     */
    private static final String ROLE = "{\"dataType\":%d,\"roleID\":\"r7\",\"roleName\":\"Lan\",\"roleCTime\":1700000000,"
            + "\"roleLevel\":\"12\",\"guild\":\"Pines\",\"serverID\":3,\"serverName\":\"S3\",\"moneyNum\":500,\"vipLevel\":2}";

    private static final String PAY = "{\"productId\":\"jzpml_2\",\"productName\":\"60 gems\",\"productDesc\":\"gems\","
            + "\"price\":6.0,\"ratio\":10,\"buyNum\":1,\"coinNum\":60,\"serverId\":\"3\",\"serverName\":\"S3\","
            + "\"roleId\":\"r7\",\"roleName\":\"Lan\",\"roleLevel\":12,\"vip\":\"2\",\"guild\":\"Pines\",\"balance\":500,"
            + "\"orderID\":\"o-42\",\"extension\":\"\",\"area\":\"cn\"}";

    @Test
    public void roleReportReachesChannelByDataType() throws Exception {
        SDKUnityContext game = GameHarness.startGame().get();
        // Of these five reports only three reach the channel. dataType 2 sends a new role
        // (isCreateRole=true, as the next test shows), two of the later ones send updates, and the
        // rest send nothing.
        for (int dataType : new int[] {2, 3, 4, 1, 5}) {
            game.submitExtraData(String.format(ROLE, dataType));
        }
        // In setGameRoleInfo reports the guild fills both partyId and partyName. Fields the JSON
        // lacks are filled with "无" or 0.
        String role = "GameRoleInfo{serverID=3, serverName=S3, gameRoleID=r7, gameRoleName=Lan, gameUserLevel=12,"
                + " vipLevel=2, gameBalance=500, roleCreateTime=1700000000, partyId=Pines, partyName=Pines,"
                + " gameRoleGender=无, gameRolePower=0, partyRoleId=0, partyRoleName=无, professionId=0, profession=无,"
                + " friendlist=无}";
        assertEquals(Arrays.asList("setGameRoleInfo isCreateRole=true " + role, "setGameRoleInfo isCreateRole=false " + role,
                "setGameRoleInfo isCreateRole=false " + role), GameHarness.quickSdkCalls("setGameRoleInfo"));
    }

    @Test
    public void roleReportMissingAKeyKeepsTheFieldsBeforeIt() throws Exception {
        // Renaming "guild" makes that lookup fail. The report still goes out: the role ID, name,
        // level and create time read before it are kept, while serverID, vipLevel and gameBalance
        // stay 0 and serverName, partyId and partyName stay null.
        GameHarness.startGame().get().submitExtraData(String.format(ROLE, 2).replace("\"guild\"", "\"guilds\""));
        String report = GameHarness.quickSdkCalls("setGameRoleInfo").get(0);
        // Only the start is compared, because the fields after partyName are not fixed in this
        // case.
        assertTrue(report, report.startsWith("setGameRoleInfo isCreateRole=true GameRoleInfo{serverID=0, serverName=null,"
                + " gameRoleID=r7, gameRoleName=Lan, gameUserLevel=12, vipLevel=0, gameBalance=0,"
                + " roleCreateTime=1700000000, partyId=null, partyName=null,"));
    }

    @Test
    public void payHandsOrderAndRoleToBillingAndOnlyPaidReportsSuccess() throws Exception {
        SDKUnityContext game = GameHarness.startGame().get();
        game.submitExtraData(String.format(ROLE, 3));
        game.pay(PAY);
        // The order takes cpOrderID from orderID, goodsID from productId, count from buyNum and
        // amount from price; extrasParams is 16, the same value getChannelID answers in
        // QueriesTest. The role given to billing differs from the setGameRoleInfo report: partyId
        // and the optional fields are null rather than "无" or 0.
        assertEquals("pay OrderInfo{cpOrderID=o-42, goodsID=jzpml_2, goodsName=60 gems, goodsDesc=gems, count=1,"
                + " amount=6.0, extrasParams=16} GameRoleInfo{serverID=3, serverName=S3, gameRoleID=r7, gameRoleName=Lan,"
                + " gameUserLevel=12, vipLevel=2, gameBalance=500, roleCreateTime=1700000000, partyId=null,"
                + " partyName=Pines, gameRoleGender=null, gameRolePower=null, partyRoleId=null, partyRoleName=null,"
                + " professionId=null, profession=null, friendlist=null}", GameHarness.quickSdkCalls("pay ").get(0));
        assertEquals(Collections.singletonList("Main Camera.OnInitSuc()"), GameHarness.unityMessages());

        // This calls the notifier that the game registered, as the channel would after a real
        // charge; only then does OnPaySuc reach Unity.
        QuickSDK.getInstance().getPayNotifier().onSuccess("sdk-1", "o-42", "16");
        assertEquals("Main Camera.OnPaySuc()", GameHarness.unityMessages().get(1));
    }

    @Test
    public void exitAsksAndClosesOnlyWhenConfirmed() throws Exception {
        SDKUnityContext game = GameHarness.startGame().get();
        // Cancelling comes first, so the activity is still open when exit is called the second
        // time.
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            game.exit();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertEquals("退出", shadowOf(dialog).getTitle().toString());
            assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
            dialog.getButton(button).performClick();
            // Idling runs whatever the button handler posted, finish included, before isFinishing
            // is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(button == DialogInterface.BUTTON_POSITIVE, game.isFinishing());
        }
        assertTrue(GameHarness.quickSdkLog().contains("exit"));
    }
}
