@file:JvmName("GraphTreeKt")

package fm.superplayer.jukebot.current.infra.api.graphql

/**
 * Creates a query GraphTree.
 *
 * @param init
 * The contents of the GraphTree.
 *
 * @return the created query GraphTree
 */
infix fun Any.query(init: GraphTree.() -> Unit): GraphTree = GraphTree(RequestType.QUERY, init)

/**
 * Creates a mutation GraphTree.
 *
 * @param init
 * The contents of the GraphTree.
 *
 * @return the created mutation GraphTree
 */
infix fun Any.mutation(init: GraphTree.() -> Unit): GraphTree = GraphTree(RequestType.MUTATION, init)
