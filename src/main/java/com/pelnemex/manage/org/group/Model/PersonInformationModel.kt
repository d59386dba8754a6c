package com.pelnemex.manage.org.group.Model

import java.io.Serializable

/**
 * An applicant's verification message (group/applymsginfo).
 */
class PersonInformationModel : Serializable
