package com.cyveren.running.communicate.chat.provider;

import io.rong.imkit.DefaultExtensionModule;

/**
 * The chat extension module the app registers in place of RongIM's default one. It keeps the
 * default behaviour; the app's own input panel entries (ChatInputProvider and the image, camera
 * and location providers) are set through RongIM.resetInputExtensionProvider.
 */
public class ChatExtensionModule extends DefaultExtensionModule {
}
