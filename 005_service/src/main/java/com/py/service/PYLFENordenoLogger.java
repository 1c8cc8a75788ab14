package com.py.service;

/**
 * Declares no fields or methods, so it has no behavior yet.
 */
public class PYLFENordenoLogger {

}
