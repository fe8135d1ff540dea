package com.prisavia.mediation.gromore;

public final class R {
    public static final class xml {
        
        
        
        public static final int bd_file_paths = 2131951620;
        
        
        public static final int gdt_file_path = 2131951623;
        
        
        public static final int pangle_file_paths = 2131951628;
    }
}
