package com.torlanix.retrofit;

import com.torlanix.retrofit.apiservice.Api2Service;

/**
 * The second API host's service while that host is switched off (AppConfig.isApi2Enabled).
 */
public class EmptyApi2Service implements Api2Service {
}
