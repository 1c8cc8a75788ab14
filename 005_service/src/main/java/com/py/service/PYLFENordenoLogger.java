package com.py.service;

/**
 * Names the logger that NordenoSessionManager writes a transaction's captured microservice log to;
 * it holds no code.
 */
public class PYLFENordenoLogger {

}
