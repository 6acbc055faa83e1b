// The shop server's stand-in (see ShopServer): a failure answered as HttpResult{code != 0, msg}.
package com.torbenia.stub.shop;

final class ApiError extends RuntimeException {
    /** Wrong SMS code: LoginViewModel treats code 1 as "verification code error". */
    static final int WRONG_CODE = 1;
    static final int BAD_REQUEST = 400;
    /** Missing, unknown or expired token: TokenInterceptor treats 401 as "login expired". */
    static final int UNAUTHORIZED = 401;
    static final int NOT_FOUND = 404;
    static final int OUT_OF_STOCK = 4001;
    static final int EMPTY_CART = 4002;
    static final int ILLEGAL_STATE = 4003;
    static final int COUPON_UNAVAILABLE = 4004;
    static final int REAL_NAME_REQUIRED = 4005;
    static final int ADDRESS_REQUIRED = 4006;
    static final int NOT_AVAILABLE_HERE = 5001;

    final int code;

    ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    static ApiError badRequest(String msg) {
        return new ApiError(BAD_REQUEST, msg);
    }

    static ApiError notFound(String msg) {
        return new ApiError(NOT_FOUND, msg);
    }

    static ApiError state(String msg) {
        return new ApiError(ILLEGAL_STATE, msg);
    }
}
