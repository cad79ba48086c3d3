package com.zenlevio.stubserver;

/** One endpoint of the backend stand-in; the returned value is gson-serialised as the reply body. */
public interface Handler {
    Object handle(Req req) throws Exception;
}
