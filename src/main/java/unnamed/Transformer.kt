package unnamed

interface Transformer<P, R> : FunctionTypeBase<P, R>
