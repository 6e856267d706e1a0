/*
 * PreviewExtension implementation that declares no members of its own.
 */
package com.mirivik.facecam;

public class PreviewStub implements PreviewExtension{}
