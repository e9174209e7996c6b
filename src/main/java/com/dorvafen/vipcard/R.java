package com.dorvafen.vipcard;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
}
