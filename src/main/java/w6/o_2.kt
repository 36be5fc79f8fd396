package w6

typealias o_2 = retrofit2.http.POST
