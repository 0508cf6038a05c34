package com.selviro.wyboem.dto;

/**
 * 注册返回的用户信息. 注册成功后 app 不读其中内容.
 */
public class UserInfoDTO {
}
