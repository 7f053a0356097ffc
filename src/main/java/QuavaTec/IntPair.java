package QuavaTec;

class IntPair
{
    private int first;
    private int second;
    
    IntPair(final int first, final int second) {
        this.first = 0;
        this.second = 0;
        this.first = first;
        this.second = second;
    }
}
