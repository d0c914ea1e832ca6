package com.torlanix.retrofit.apiservice;

/** The CMS host's web API, created at start on the cms server's base URL. */
public interface CmsService {
}
