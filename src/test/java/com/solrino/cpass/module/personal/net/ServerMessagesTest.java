/*
 * Checks the lookups that turn server codes into display text, without starting any Android
 * screen. The same code -4 gives a different text for getCode, newUser and resetPass requests, and
 * codes with no entry fall back to UNKNOW_ERROR.
 */
package com.solrino.cpass.module.personal.net;

import com.solrino.cpass.module.traffic.net.TrafficRetCodeMessage;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The texts that register, password reset and the bus screens show for the servers' codes. */
public class ServerMessagesTest {

    @Test
    public void accountCodesGiveTheirOwnTextAndUnknownOnesTheFallback() {
        assertEquals("此号码未注册", ResponseMsg.getGetCodeErrorMsg(-4));
        assertEquals("已存在", ResponseMsg.getNewUserErrorMsg(-4));
        assertEquals("手机号不存在或密码错误", ResponseMsg.getResetPassErrorMsg(-4));
        assertEquals(ResponseMsg.UNKNOW_ERROR, ResponseMsg.getNewUserErrorMsg(-1));
        assertEquals(ResponseMsg.UNKNOW_ERROR, ResponseMsg.getGetCodeErrorMsg(7));
    }

    @Test
    public void trafficCodesGiveTheirTextAndUnknownOnesTheCode() {
        // Traffic codes without an entry are shown by appending the code to "错误码：", so null
        // appears as the word null.
        assertEquals("暂无数据", TrafficRetCodeMessage.getCodeMessage(TrafficRetCodeMessage.CODE_NO_DATE));
        assertEquals("错误码：005", TrafficRetCodeMessage.getCodeMessage("005"));
        assertEquals("错误码：null", TrafficRetCodeMessage.getCodeMessage(null));
    }
}
