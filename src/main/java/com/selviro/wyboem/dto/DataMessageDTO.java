package com.selviro.wyboem.dto;

/**
 * 带数据的返回. Gson 按 ParameterizedTypeImpl 给出的类型解析 data; 不带类型时 data 为字符串等原始 JSON 值.
 */
public class DataMessageDTO<T> extends MessageDTO {
    private T data;

    public T getData() {
        return data;
    }
}
