package com.selviro.wyboem.net.response;

/**
 * 服务器返回码. The one table of the codes the server answers with.
 */
public enum ReturnCodeType {
    SUCCEE(200),        //成功
    FAIL(500),          //操作失败
    RECOIDERROR(1001),  //验证码错误
    EXIST(1002),        //手机号已注册
    EMAILEXIST(1003),   //邮箱重复
    NOTEXIST(1004),     //手机不存在
    NOTREGISTER(1005),  //手机未注册
    PSWDERROR(1006),    //密码错误
    TOKEN(401),         //token失效
    RESIGNIN(1007),     //重新登录
    DIMISSION(1008),    //不提示
    FINSH(1009),        //不提示
    OTHER(-1);          //未知返回码, 显示服务器信息

    private final int code;

    ReturnCodeType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ReturnCodeType getType(int code) {
        for (ReturnCodeType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return OTHER;
    }
}
