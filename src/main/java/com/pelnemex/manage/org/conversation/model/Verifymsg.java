package com.pelnemex.manage.org.conversation.model;

/**
 * EventBus event: the user's verification changed, so permissions and friends are read again.
 */
public class Verifymsg {
}
