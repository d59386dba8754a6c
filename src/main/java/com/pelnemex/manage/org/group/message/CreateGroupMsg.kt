package com.pelnemex.manage.org.group.message

/**
 * EventBus event: the user's teams changed (created, quit, dissolved); what says which.
 */
class CreateGroupMsg(val what: String)
