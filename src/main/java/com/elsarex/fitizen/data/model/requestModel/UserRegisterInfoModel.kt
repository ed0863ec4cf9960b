/*
 * Holds sign-up fields whose property names are also their JSON keys, with companion helpers that
 * convert to and from JSON through Gson.
 */
package com.elsarex.fitizen.data.model.requestModel

import com.google.gson.Gson

data class UserRegisterInfoModel(
    val first_name: String,
    val last_name: String,
    val email: String,
    val password: String,
    val confirm_password: String,
) {
    companion object{
        fun fromJson(jsonString: String):UserRegisterInfoModel{
            return try{
                // The !! turns a null result, as Gson returns for empty input, into an exception
                // that the catch below handles.
                Gson().fromJson(jsonString,UserRegisterInfoModel::class.java)!!
            }catch (e:Exception){
                // Any parse failure gives a model with every field empty.
                UserRegisterInfoModel("", "", "", "", "")
            }
        }
        fun toJson(userRegisterInfoModel: UserRegisterInfoModel):String{
            return try{
                Gson().toJson(userRegisterInfoModel)
            }catch (e:Exception){
                ""
            }
        }
    }
}
