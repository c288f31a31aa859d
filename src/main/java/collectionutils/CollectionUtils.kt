package collectionutils

object CollectionSizes {
    fun sizeOrDefault(iterable: Iterable<*>, default: Int): Int = t6.m_2.N(iterable, default)
}

object CollectionOps {
    fun copyToSet(list: ArrayList<*>): Set<*> = list.toSet()

    fun copyToList(set: Set<*>): List<*> = set.toList()
}

object CharArrays {
    fun clear(chars: CharArray) = chars.fill('\u0000')
}
