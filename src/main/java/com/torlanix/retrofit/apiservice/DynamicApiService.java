package com.torlanix.retrofit.apiservice;

/** Calls to full URLs handed over at run time (each method takes its {@code @Url}). */
public interface DynamicApiService {
}
