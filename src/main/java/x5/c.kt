package x5

typealias c = com.google.gson.annotations.SerializedName
