package com.lanrarex.jxsmx.event;

//个人信息变化时发送，各页面刷新
public class EventMineInformation {
}
