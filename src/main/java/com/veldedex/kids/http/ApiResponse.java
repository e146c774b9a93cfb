package com.veldedex.kids.http;

/**
 * 服务器统一返回格式 {code, message, data}，code 为 0 表示成功
 */
public class ApiResponse<T> {
    public int code;
    public String message;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
