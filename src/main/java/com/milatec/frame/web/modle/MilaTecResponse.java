package com.milatec.frame.web.modle;

/**
 * The reply envelope every backend route answers, and the type ApiTool parses each reply into.
 * This is the one place the envelope is written down; the backend stand-in follows it.
 *
 * <pre>
 * HTTP 200, Content-Type: application/json; charset=utf-8
 * {"code": 1, "message": "…", "data": …}
 * </pre>
 * <ul>
 * <li>{@code code}: 1 = business success; any other value (0) = business failure.</li>
 * <li>{@code message}: on failure a text readable to a user, in Chinese (e.g. "密码错误"); it is
 * what the listener's onError receives.</li>
 * <li>{@code data}: the payload, parsed by field name into the listener's type argument: an
 * object, a list, or null / {} for routes read as {@code MilaTecResponse<Void>} (then it is
 * ignored). Scalars are JSON strings ("1", "12.00") unless the app's bean reads an int or boolean;
 * empty lists are [] (never null).</li>
 * </ul>
 * Requests: POST application/x-www-form-urlencoded (multipart/form-data when a value is a file),
 * or GET with a query string; the path is the base URL + "Area/action".
 */
public class MilaTecResponse<T> {

    private String message;
    private T data;

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
