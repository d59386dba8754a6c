/*
 * Serializable class with no fields, so it carries no data.
 */
package com.pelnemex.manage.org.shopstore.newmakeplan.fragment.model

import java.io.Serializable

class AddNewMakePlanModel : Serializable{

}
