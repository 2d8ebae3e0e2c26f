package com.valvolin.model;

/**
 * Answer of InterfaceApi.clientCode, which no screen calls.
 */
public class ModelClientCodeResponse {
}
