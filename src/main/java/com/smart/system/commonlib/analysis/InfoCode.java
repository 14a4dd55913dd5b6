/*
 * Shared Error constants for success, unknown and HTTP request failures, each pairing a numeric
 * code with a short label.
 */
package com.smart.system.commonlib.analysis;

import f4.ErrorCodes;

public interface InfoCode {

    Error SUCCESS = new Error(0, "success");
    Error unKnown = new Error(100000, "unknown");

    Error httpError = new Error(101000, "http_req_error");
    Error httpTimeout = new Error(101001, "http_req_timeout");
    Error httpParseJsonError = new Error(101002, "http_json_error");

    Error http502 = ErrorCodes.fromCode(502);

}
